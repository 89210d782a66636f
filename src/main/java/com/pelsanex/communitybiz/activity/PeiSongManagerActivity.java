/*
 * Edits the shop's delivery settings: minimum order amount, delivery distance, delivery type and a
 * list of distance/price rows. On open, getInfo loads the current values from
 * biz/waimai/freight/freight/get and adds one row to llOne per stored freight stage. The add
 * button appends blank rows, and each row's delete icon removes that row. Save reads every row
 * back, joins each column into a comma-terminated string, maps the dropdown text to a type code,
 * and posts everything to biz/waimai/freight/freight/set.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.DropTextAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.FreightStage;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.DropEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeiSongManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_pei_distance)
    EditText etPeiDistance;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.deliver_lay)
    LinearLayout deliverLay;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * Created in initData before getInfo runs; both the add button and getInfo inflate rows with
     * it.
     */
    LayoutInflater inflater;
    DropEditText dropEdit;
    /**
     * Replaced by the server's list in getInfo; it is used only to fill the initial rows, and save
     * reads the views instead.
     */
    public List<FreightStage>  freightStages=new ArrayList<>();
    private ArrayList<String> types = new ArrayList<>();
    List<String> peiType = new ArrayList<>();
    private DropTextAdapter mDropTextAdapter;
    /**
     * Type code "0", "1" or "2". It is set from the server in getInfo and reassigned on save when
     * the dropdown text matches a known option.
     */
    private String pei_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pei_song_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Keeps the keyboard hidden when the screen opens even though the first input is an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // dropEdit is looked up by hand because it has no @BindView field.
        dropEdit = (DropEditText) findViewById(R.id.drop_edit);
        titleName.setText(R.string.起配送);
        inflater = LayoutInflater.from(this);
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are inflated without a parent, so their layout params must be set
                // explicitly; otherwise the row would not fill the container's width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.deliver_item, null);
                layout.setLayoutParams(params);
                // The row's second child holds the inputs and the delete icon, so lookups start
                // from there.
                LinearLayout item = (LinearLayout) layout.getChildAt(1);
                ImageView ivDelete = (ImageView) item.findViewById(R.id.iv_delete);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures its own layout, so the delete icon removes exactly
                        // the row it belongs to, whatever its current position.
                        llOne.removeView(layout);
                    }
                });
                //add组建当前线路流下面
                llOne.addView(layout);
            }
        });
        // The dropdown options come from the type string array, copied into peiType for the
        // adapter.
        String[] type = getResources().getStringArray(R.array.type);
        for (int i = 0;i<type.length;i++){
            peiType.add(type[i]);
        }
        mDropTextAdapter = new DropTextAdapter(this);
        mDropTextAdapter.setDatas(peiType);
        dropEdit.setAdapter(mDropTextAdapter);
        // Called last, so inflater, dropEdit and the adapter are ready before the response fills
        // them.
        getInfo();
    }

    /**
     * Sends all six values as strings. For example, two rows yield fkm like "3,5," with one
     * comma-terminated entry per row. The progress dialog stays up until the callback runs.
     */
    public void requestData(String min_amount,String pei_distance,String fkm,
                             String fm,String sm,String pei_type) {
        JSONObject object = new JSONObject();
        try {
            object.put("min_amount", min_amount);
            object.put("pei_distance",pei_distance);
            object.put("fkm",fkm);
            object.put("fm",fm);
            object.put("sm",sm);
            object.put("pei_type",pei_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/freight/freight/set", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // Error "0" means the save succeeded and the screen closes; otherwise the
                    // server's message is shown.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Network failure dismisses the dialog and shows a network-error toast; the
                // entered values stay on screen.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Sends an empty JSON object. Unlike requestData it uses the full-screen loading overlay,
     * which hidenProgerss hides once the call either succeeds or fails.
     */
    public void getInfo() {
        JSONObject object = new JSONObject();
        String data = object.toString();
        HttpUtils.requestData("biz/waimai/freight/freight/get", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hidenProgerss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        //获取数据
                        Data data = bizResponse.data;
                        freightStages = data.freight_stage;
                        etStartPrice.setText(data.min_amount);
                        etPeiDistance.setText(data.pei_distance);

                        // Codes "0", "1" and "2" select one of the three dropdown strings; any
                        // other code leaves the dropdown text unchanged.
                        pei_type = data.pei_type;
                        if ("0".equals(pei_type)){
                            dropEdit.setText(getString(R.string.自己送));
                        }else if ("1".equals(pei_type)){
                            dropEdit.setText(getString(R.string.第三方送));
                        }else if ("2".equals(pei_type)){
                            dropEdit.setText(getString(R.string.第三方代购及配送));
                        }

                        // A null freight_stage list adds no rows; each stage otherwise becomes one
                        // row pre-filled with its fkm, fm and sm values.
                        if (freightStages!=null){
                            for (int i = 0;i<freightStages.size();i++){
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.deliver_item, null);
                                layout.setLayoutParams(params);
                                LinearLayout item = (LinearLayout) layout.getChildAt(1);
                                EditText etOne = (EditText) item.findViewById(R.id.et_one);
                                EditText etTwo = (EditText) item.findViewById(R.id.et_two);
                                EditText etThree = (EditText) item.findViewById(R.id.et_three);
                                etOne.setText(freightStages.get(i).fkm);
                                etTwo.setText(freightStages.get(i).fm);
                                etThree.setText(freightStages.get(i).sm);

                                ImageView ivDelete = (ImageView) item.findViewById(R.id.iv_delete);
                                ivDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same per-row removal as rows added with the add button,
                                        // so loaded and new rows behave alike.
                                        llOne.removeView(layout);
                                    }
                                });
                                llOne.addView(layout);
                            }
                        }
                    } else {
                        // A non-zero error shows the server's message and leaves the fields empty.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hidenProgerss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Back closes the screen without saving; save validates and sends the form.
     */
    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                String startPrice = etStartPrice.getText().toString();
                String distance = etPeiDistance.getText().toString();
                String pei = dropEdit.getText();
                String fkms,fms,sms;
                fkms="";fms="";sms="";
                // Walks every row currently in llOne, including loaded and newly added ones, in
                // display order. That order is the order of the entries in each joined string.
                for (int i = 0; i < llOne.getChildCount(); i++) {
                    LinearLayout item = (LinearLayout) llOne.getChildAt(i);
                    EditText et1 = (EditText) item.findViewById(R.id.et_one);
                    EditText et2 = (EditText) item.findViewById(R.id.et_two);
                    EditText et3 = (EditText) item.findViewById(R.id.et_three);
                    // Each value is trimmed and gets a trailing comma. For example, rows with fkm
                    // "3" and "5" give fkms "3,5,"; an empty input still contributes ",". No rows
                    // gives an empty string.
                    String fkm = et1.getText().toString().trim()+",";
                    String fm = et2.getText().toString().trim()+",";
                    String sm = et3.getText().toString().trim()+",";
                    fkms=fkms+fkm;
                    fms=fms+fm;
                    sms=sms+sm;
                }
                // Only the start price, distance and dropdown text are required; the row values
                // are sent even when blank.
                if (TextUtils.isEmpty(startPrice) || TextUtils.isEmpty(distance) || TextUtils.isEmpty(pei)) {
                    MyToast.getInstance().showToast(getString(R.string.请补全资料), SuperToast.Background.GRAY);
                } else {
                    // Maps the dropdown text back to codes "0", "1" or "2". Text that matches none
                    // of them keeps the pei_type loaded from the server, which may still be null.
                    if (pei.equals(getString(R.string.自己送))){
                        pei_type="0";
                    }else if (pei.equals(getString(R.string.第三方送))){
                        pei_type="1";
                    }else if (pei.equals(getString(R.string.第三方代购及配送))){
                        pei_type="2";
                    }

                    requestData(startPrice,distance,fkms,fms,sms,pei_type);
                    }
                break;
        }
    }

    /**
     * Hides the loading overlay shown while getInfo runs; both of getInfo's callbacks call it.
     */
    public void hidenProgerss() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }
}
