package com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1;

/**
 * ByteBot request initializer; subclasses may override {@link #initializeByteBotRequest} for custom logic.
 */
@SuppressWarnings("javadoc")
public class ByteBotRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  /**
   * Construct the {@link ByteBotRequestInitializer}.
   **/
  public ByteBotRequestInitializer() {
  }

  /**
   * Final, so the common JSON setup always runs first. Subclasses customize through
   * initializeByteBotRequest.
   */
  @Override
  public final void initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request) throws java.io.IOException {
    super.initializeJsonRequest(request);
    // Assumes only ByteBot requests reach this initializer. Any other request type makes this cast
    // throw ClassCastException.
    initializeByteBotRequest((ByteBotRequest<?>) request);
  }

  /**
   * Initializes ByteBot request.
   *
   * @param request ByteBot request
   */
  public void initializeByteBotRequest(ByteBotRequest<?> request) {
  }
}
