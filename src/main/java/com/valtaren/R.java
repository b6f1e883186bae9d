package com.valtaren;

public final class R {
}
