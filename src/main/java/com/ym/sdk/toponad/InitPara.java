/*
 * Requests the ydk value through SmallProgramMain and hands it to a caller-supplied callback.
 * getYdk returns at once when ZENLAVIO.ydk is already non-empty; otherwise it starts
 * SmallProgramMain.init, whose onPositioning delivers the ydk. Storing the value is left to the
 * callback, as SplashActivity does.
 */
package com.ym.sdk.toponad;

import android.app.Activity;

import com.xm.smallprograminterface.SmallProgramMain;
import com.xm.smallprograminterface.view.SmallProgramView;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class InitPara {
    private static String TAG = "topon_ad";
    private InitParaCallback callback;
    private static InitPara instance = null;

    public static InitPara getInstance() {
        if (instance == null) {
            instance = new InitPara();
        }
        return instance;
    }

    public void getYdk(Activity context, final InitParaCallback callback) {
        // only request when no ydk is known yet
        if (!"".equals(ZENLAVIO.ydk)) {
            return;
        }
        this.callback = callback;
        String packageName = context.getApplication().getPackageName();
        SmallProgramMain.getInstance().init(context, packageName, false, new SmallProgramView() {
            @Override
            public void addSmallProgram(HashMap<Integer, HashMap<String, String>> maps, ArrayList<Integer> arrayList, int lastConfigTime) {
            }

            @Override
            public void onPositioning(String ydk) {
                callback.initParaCallback(ydk);
                LogUtil.e(InitPara.TAG, "请求到ydk = " + ydk);
            }

            @Override
            public void requestFailed(String s) {
                // On failure the callback is never invoked, so a caller waiting on it gets
                // nothing; a later getYdk call requests again while ZENLAVIO.ydk is still empty.
                super.requestFailed(s);
                LogUtil.e(InitPara.TAG, "参数请求失败 " + s);
            }
        });
    }
}
