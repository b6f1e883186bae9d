package com.weltaren.whiteboard.flipchart;

public final class R {
}
