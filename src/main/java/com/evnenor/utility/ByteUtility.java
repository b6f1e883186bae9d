package com.evnenor.utility;

public class ByteUtility {
}
