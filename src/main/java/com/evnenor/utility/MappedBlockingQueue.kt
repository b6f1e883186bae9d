package com.evnenor.utility

class MappedBlockingQueue<K, V>
