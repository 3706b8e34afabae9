// Stands in for an online translation service, which cannot be reached here: it translates
// nothing and returns the text marked with the chosen language, e.g. "[英语] 你好".
package com.zenmeza.ycdoubleclick.Tool.OCR;

public class TranslateSDK {
    private static final TranslateSDK ourInstance = new TranslateSDK();

    public static TranslateSDK getInstance() {
        return ourInstance;
    }

    private TranslateSDK() {
    }

    public String translate(String text, String language) {
        return "[" + language + "] " + text;
    }
}
