package com.google.mlkit.vision.digitalink.recognition;

public final class R {}
