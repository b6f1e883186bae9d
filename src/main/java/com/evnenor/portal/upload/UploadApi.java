package com.evnenor.portal.upload;

import oq.b;

import qq.a;
import qq.k;
import qq.o;
import qq.t_2;

import xo.e0_2;
import xo.h0_2;

/**
 * Sends the raw file bytes as the request body, keyed by upload id.
 */
public interface UploadApi {

    @k({"Accept: application/json", "Content-Type: application/octet-stream"})
    @o("upload")
    b<h0_2> upload(@t_2("id") String id, @a e0_2 body);
}
