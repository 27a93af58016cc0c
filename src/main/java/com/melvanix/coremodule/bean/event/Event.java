package com.melvanix.coremodule.bean.event;

import java.io.Serializable;

/**
 * Empty abstract Serializable base that only gives subtypes a shared type.
 */
public abstract class Event implements Serializable{
}
