package com.evnenor.portal.webservice.api;

import java.util.Map;

import oq.b;

import qq.l;
import qq.o;
import qq.r_2;

import xo.e0_2;

/**
 * Multipart upload. The map key becomes the part name, and each value becomes that part's body.
 */
public interface EEDriveV1UpdateAvatarApi {

    /**
     * The path starts with a slash, so it resolves against the host root rather than the v1 base
     * path.
     */
    @l
    @o("/napi/v1/me/avatar")
    b<Void> updateAvatar(@r_2 Map<String, e0_2> file);
}
