package com.melvanix.as.entity;

public class PromotionSettings {
    /*roomCommission	boolean	
    潜力房值公式计算提成

    firstRatio	double	
    一级分销佣金比例（%）

    secondRatio	double	
    二级分销佣金比例（%）

    inviteRatio	double	
    IPO入住比例（%）

    remark	string	
    提现说明

withdrawSetting	SithdrawSetting	*/
        public double firstRatio;
        public double secondRatio;
        public double inviteRatio;
        public boolean roomCommission;
        public String remark;
        public SithdrawSetting withdrawSetting;

       /**
        * Non-static inner class: each instance needs an enclosing PromotionSettings to be created.
        */
       public class SithdrawSetting {
           public double amountMax;
           public double amountMin;
           public int times;
       }
}
