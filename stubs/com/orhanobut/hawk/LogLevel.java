// Stand-in for Hawk's LogLevel (com.orhanobut.hawk, 1.x API).
package com.orhanobut.hawk;

public enum LogLevel {
    FULL
}
