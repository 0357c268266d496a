package com.ym.sdk.toponad;

/**
 * Receives the ydk string that InitPara.getYdk obtains from SmallProgramMain.
 */
public interface InitParaCallback {
    void initParaCallback(String ydk);
}
