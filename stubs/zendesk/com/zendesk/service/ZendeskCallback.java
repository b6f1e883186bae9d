/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
