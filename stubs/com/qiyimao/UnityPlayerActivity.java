package com.qiyimao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.base.ISDKListener;
import com.ym.sdk.plugins.YMUser;

/**
 * Stand-in for the game's Unity activity (the engine host, not rebuilt): shows each result and
 * has one button for each ad type, which it sends through YMUser.ADEvent.
 */
public class UnityPlayerActivity extends Activity {
    private static final String[] AD_TYPES = {"CPAD", "NativeStartAD", "NativeEndAD", "RewardVideoAD", "SceneVideoAD"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView results = new TextView(this);
        layout.addView(results);
        for (final String type : AD_TYPES) {
            Button button = new Button(this);
            button.setText(type);
            button.setOnClickListener(v -> YMUser.getInstance().ADEvent(type, "menu"));
            layout.addView(button);
        }
        setContentView(layout);
        ZENLAVIO.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void onResult(int code, String msg) {
                results.append(code + " " + msg + "\n");
            }
        });
        YMUser.getInstance().init(this);
        ZENLAVIO.getInstance().onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZENLAVIO.getInstance().onDestroy();
    }
}
