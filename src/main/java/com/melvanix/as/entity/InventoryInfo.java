package com.melvanix.as.entity;

public class InventoryInfo {
    /**
     * Defaults to false until set, which reads as not purchasable.
     */
    public boolean inventoryStatus;//	状态： true 支持，false 不支持购买
}
