/*
 * Declares RegisterActivity as a plain class with no fields or methods.
 */
package com.melvanix.as.ui.login;

public class RegisterActivity {
}
