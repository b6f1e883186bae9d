package com.evnenor.utility;

public class EnumValueHelper<V, E extends EnumValueHelper.IEnum<V>> {

    public interface IEnum<V extends Object> {
    }
}
