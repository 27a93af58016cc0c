package com.melvanix.as.entity;

//自选列表
public class TradeOptional {
}
