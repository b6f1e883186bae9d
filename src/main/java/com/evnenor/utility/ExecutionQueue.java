package com.evnenor.utility;

public class ExecutionQueue {

}
