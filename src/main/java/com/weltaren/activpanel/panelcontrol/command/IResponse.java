/*
 * Response contract keyed by getId; getResponse yields null unless an implementor overrides it.
 */
package com.weltaren.activpanel.panelcontrol.command;

public interface IResponse<T> {
    int getId();

    default T getResponse(String response, Class<T> tClass) {
        return null;
    }
}
