/*
 * Holds the sold-out years as a list of strings in the dotted form shown in the sample.
 */
package com.melvanix.as.entity;

import java.util.List;

public class SoldOut {

    public List<String> years;//	年份
    /*    {
            "years": [
                "15.09.20",
                    "15.09.22"
            ]
        }*/
}
