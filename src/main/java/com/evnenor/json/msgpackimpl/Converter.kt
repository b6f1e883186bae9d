package com.evnenor.json.msgpackimpl

/**
 * Holds no members, so it has no state or behaviour of its own.
 */
class Converter
{
}
