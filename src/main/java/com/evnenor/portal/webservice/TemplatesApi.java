package com.evnenor.portal.webservice;

import ec.a;

import java.util.List;

import oq.b;

import qq.f;
import qq.i;

/**
 * The ETag value sent in If-None-Match lets the server answer that the template list is unchanged.
 */
public interface TemplatesApi {
	@f("presentations/templates")
	b<List<a>> getTemplates(@i("If-None-Match") String lastHeader);
}
