/*
 * Feeds a list of album photos plus one trailing add tile, loading each photo from a remote path
 * and drawing the last cell as a fixed add icon. setPhotoData swaps in the backing list and
 * setCheckboxStatus sets whether photo cells show a checkbox; neither notifies the view, so the
 * change appears the next time rows are drawn. actionSheetDialogNoTitle lets the user pick the
 * camera or the gallery, launched on the hosting EviAlbumActivity with the CAPTURE_IMAGE or
 * REQUEST_IMAGE request code.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.EviAlbumActivity;
import com.pelsanex.communitybiz.dialog.ActionSheetDialog;
import com.pelsanex.communitybiz.interfaces.OnOperItemClickL;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.MyGlideUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AlbumAdapter extends BaseAdapter {

    private List<Items> photos = new ArrayList<>();
    public   LayoutInflater mInflater;
    protected Context context;
    private boolean flag = false;
    /**
     * Request codes passed to startActivityForResult; the activity's onActivityResult receives the
     * same value back, which tells a gallery result apart from a camera result.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    protected int status;
    private boolean checkboxStatus = false;

    public AlbumAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // One extra cell beyond the photos holds the add tile; for example 3 photos give a count
        // of 4, and position 3 is the add tile. A null list gives 0, so not even the add tile is
        // shown.
        return photos == null ? 0 : photos.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the Items object, so callers get no photo
        // data from it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a row is inflated and its holder stored as the tag only when
        // convertView is null; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //每次调用getView重新设置checkbox的状态，不然会出问题
        if (flag) {
            if (position == photos.size()) {
                holder.checkbox.setVisibility(View.GONE);
            } else {
                holder.checkbox.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // The content description is set on the add tile and cleared on photos, because a recycled
        // add-tile view would otherwise carry its description onto a photo.
        if (position == photos.size()) {
            holder.ivAlbumPhoto.setImageResource(R.mipmap.ic_shop_add);
            holder.ivAlbumPhoto.setContentDescription(context.getString(R.string.添加照片));
        } else {
            Items photo = photos.get(position);
            holder.ivAlbumPhoto.setContentDescription(null);
            // The photo field is appended to a fixed base address and loaded through MyGlideUtils
            // into the reused ImageView.
            MyGlideUtils.setImg(context, holder.ivAlbumPhoto, "http://www.photo-host.example/attachs/" + photo.photo);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_album_photo)
        ImageView ivAlbumPhoto;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show on
     * the next redraw.
     */
    public void setPhotoData(List<Items> mPhotos) {
        photos = mPhotos;
    }

    /**
     * 弹出底部框
     */
    private void actionSheetDialogNoTitle() {

        // The casts to EviAlbumActivity assume the adapter was built with that activity; any other
        // Context throws ClassCastException here.
        View rootView = ((EviAlbumActivity) context).getWindow().getDecorView();

        final String[] stringItems = {context.getString(R.string.拍照), context.getString(R.string.从相册选择)};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, rootView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 of the sheet is the camera, started with ACTION_IMAGE_CAPTURE. Any other
                // item opens the image selector limited to one picture. The dialog is dismissed
                // after either choice.
                if (position == 0) {
                    Intent cameraI = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ((EviAlbumActivity) context).startActivityForResult(cameraI, CAPTURE_IMAGE);
                } else {
                    MultiImageSelector.create().multi().count(1).start(((EviAlbumActivity) context), REQUEST_IMAGE);
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Only stores the flag that getView reads to decide checkbox visibility.
     */
    public void setCheckboxStatus(boolean visibility) {
        flag = visibility;
    }
}
