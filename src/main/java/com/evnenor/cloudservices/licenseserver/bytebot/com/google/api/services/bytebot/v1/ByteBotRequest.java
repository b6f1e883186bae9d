package com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1;

/**
 * ByteBot request; the base of every request of the {@link ByteBot} client.
 *
 * @param <T> type of the response
 */
@SuppressWarnings("javadoc")
public abstract class ByteBotRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content a POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public ByteBotRequest(
      ByteBot client, String method, String uriTemplate, Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }
}
