package com.evnenor.core;

/**
 * Which of the project's user colours is chosen; a new project starts on the first.
 */
public enum UserColorNumber {
    eUserColorNumber_Color1
}
