package com.evnenor.utility

class MessagePackExtractor
