package com.melvanix.as.entity;

import java.io.Serializable;

public class SaleScoreLogOut implements Serializable{


    //status	String	 	状态 (0：待审核 1：审核通过)
    // createAt	String	 	创建时间

    public int id;//(String, optional): 【推广表Id】 ,

    public int userId;//(String, optional): 【用户Id】 ,

    public int userPoints;//(String, optional): 【申请折现积分】 ,

    public int userDeductionPoints;//(String, optional): 【扣除积分】 ,

        public int userSurplusPoints;//(String, optional): 【剩余积分】 ,

    public String createBy;//(String, optional): 【创建人】 ,

    public long createAt;//(String, optional): 【创建时间】 ,

    public String remark;
    /**
     * Holds 0 for pending review and 1 for approved, per the note at the top of the class.
     */
    public int status;

}
