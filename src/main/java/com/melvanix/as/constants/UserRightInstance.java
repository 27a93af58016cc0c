/*
 * Caches the current user's right keys in one lazily created instance so any code can check
 * whether a key is granted.
 */
package com.melvanix.as.constants;

import com.melvanix.as.entity.UserRight;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserRightInstance {

    private static UserRightInstance INSTANCE;

    private Set<String> rightSet;

    public static UserRightInstance getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new UserRightInstance();
        }
        return INSTANCE;
    }

    public void setUserRight(List<UserRight> userRight) {
        // Builds a new set on each call, so earlier rights are dropped, and duplicate keys
        // collapse into one entry.
        rightSet = new HashSet<>();
        for (UserRight right : userRight) {
            rightSet.add(right.rightKey);
        }
    }

    public boolean hasRight(String rightKey) {
        if (rightSet != null) {
            return rightSet.contains(rightKey);
        }
        return false;
    }
}
