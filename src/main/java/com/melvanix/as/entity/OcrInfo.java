/*
 * Reports an OCR attempt as a success flag plus the recognised text in num.
 */
package com.melvanix.as.entity;

public class OcrInfo {
    public boolean success;

    public String num;
}
