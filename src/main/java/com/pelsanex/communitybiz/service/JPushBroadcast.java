/*
 * Reacts to each incoming push broadcast by creating a new text-to-speech engine and a new sound
 * pool. It then reads the push extras to pick which of two loaded sounds to play and, when
 * Global.speech is set, speaks the alert text after a one-second delay. The engine and the pool
 * are held in static fields, so the next broadcast can shut down or release the previous ones
 * before it builds new ones. Loading the first sample also posts a refresh event on the default
 * EventBus, whatever sound the push asked for.
 */
package com.pelsanex.communitybiz.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.widget.MyApplicaton;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcast extends BroadcastReceiver implements TextToSpeech.OnInitListener {
    private static final String TAG = "MyReceiver";
    private NotificationManager nm;
    /**
     * Shared across broadcasts and replaced on every onReceive, so soundId and soundIdTwo refer
     * only to the current pool.
     */
    public static SoundPool sound;
    public static int soundId;
    public static int soundIdTwo;

    private TextToSpeech textToSpeech;
    /**
     * Keeps the engine from the previous broadcast so it can be shut down before a new one is
     * made.
     */
    private static TextToSpeech lastTextToSpeech;
    /**
     * Set from the "sound" key of the push extras; while it is empty, no sample is played.
     */
    String soundVoice = "";

    @Override
    public void onReceive(Context context, Intent Intent) {
        // Shut down the earlier engine first so that repeated pushes do not leave engines running.
        if (lastTextToSpeech != null) {
            lastTextToSpeech.shutdown();
        }
        // Built on the application context rather than the receiver's context; onInit sets the
        // language once the engine is ready.
        textToSpeech = new TextToSpeech(MyApplicaton.getAppContext(), this);
        lastTextToSpeech = textToSpeech;

        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }


        if (sound != null) {
            sound.release();
        }
        // Allows up to three streams at once on the music stream. Loading is asynchronous, so
        // playback waits for the listener set in receivingNotification.
        sound = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundId = sound.load(context, R.raw.neworder, 1);
        soundIdTwo = sound.load(context, R.raw.newmsg, 2);
        Bundle bundle = Intent.getExtras();

        receivingNotification(context, bundle);
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);


        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extraJson)) {
            try {
                JSONObject jsonObject = new JSONObject(extraJson);
                if (null != jsonObject) {
                    // getString throws JSONException when the key is absent; the catch below then
                    // leaves soundVoice unchanged.
                    soundVoice = jsonObject.getString("sound");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Fires once for each loaded sample, and each branch pairs the requested file name with
        // its own id. For example, with sound "newMsg.mp3", the load of soundId plays nothing but
        // posts the refresh event, and the load of soundIdTwo plays the second sample.
        sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (!TextUtils.isEmpty(soundVoice)) {
                    if ("newOrder.mp3".equals(soundVoice) && sampleId == soundId) {
                        sound.play(soundId, 1, 1, 1, 0, 1);
                    } else if ("newMsg.mp3".equals(soundVoice) && sampleId == soundIdTwo) {
                        sound.play(soundIdTwo, 1, 1, 1, 0, 1);
                    }
                }

                // Posted whenever the first sample finishes loading, no matter what soundVoice
                // holds.
                if (sampleId == soundId) {
                    EventBus.getDefault().post(new RefreshEvent("out_deliver_order_one"));
                }
            }
        });

        Log.e("xxxxx", "xxxxhao");
        if (Global.speech) {
            // The one-second delay gives the new engine time to initialise, and the task runs on
            // the Timer's own thread. QUEUE_FLUSH drops anything the engine still has queued.
            Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (textToSpeech != null) {
                        textToSpeech.setPitch(1f);
                        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onInit(int status) {
        // The locale is set only after initialisation succeeds.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
        }
    }
}
