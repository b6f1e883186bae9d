package com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1;

import com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1.model.GetLicenseStatusResponse;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

/**
 * Service definition for ByteBot (v1).
 */
@SuppressWarnings("javadoc")
public class ByteBot extends AbstractGoogleJsonClient {

  static {
    // Refuses to load with google-api-client older than 1.31.1. For example, 1.31.0 fails, while
    // 1.31.1, 1.32.0 and any 2.x pass.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
            (com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 32 ||
                (com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION == 31 &&
                    com.google.api.client.googleapis.GoogleUtils.BUGFIX_VERSION >= 1)) ||
            com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION >= 2,
        "You are currently running with version %s of google-api-client. " +
            "You need at least version 1.31.1 of google-api-client to run version " +
            "2.0.0 of the ByteBot API library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://bytebot.googleapis.com/";

  /**
   * The default encoded mTLS root URL of the service.
   */
  public static final String DEFAULT_MTLS_ROOT_URL = "https://bytebot.mtls.googleapis.com/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "";

  /**
   * The default encoded batch path of the service.
   */
  public static final String DEFAULT_BATCH_PATH = "batch";

  /**
   * @param builder builder
   */
  public ByteBot(Builder builder) {
    super(builder);
  }

  @Override
  public void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * An accessor for creating requests from the Applications collection.
   *
   * @return the resource collection
   */
  public Applications applications() {
    // Returns a new accessor on each call. It holds no state beyond the outer client.
    return new Applications();
  }

  /**
   * The "applications" collection of methods.
   */
  public class Applications {

    /**
     * Create a request for the method "applications.getLicenseStatus".
     *
     * After setting any optional parameters, call the {@link GetLicenseStatus#execute()} method
     * to invoke the remote operation.
     *
     * @param name Required. Application resource name, with the prefix "applications/".
     * Template: {@code applications/[^/]+}
     * @return the request
     */
    public GetLicenseStatus getLicenseStatus(String name) throws java.io.IOException {
      GetLicenseStatus result = new GetLicenseStatus(name);
      // Applies the client's request initializer before the request reaches the caller.
      initialize(result);
      return result;
    }

    public class GetLicenseStatus extends ByteBotRequest<GetLicenseStatusResponse> {

      /**
       * {+name} is a reserved expansion, so slashes stay unescaped:
       * "applications/Explain_Everything" becomes
       * "v1/applications/Explain_Everything:getLicenseStatus".
       */
      private static final String REST_PATH = "v1/{+name}:getLicenseStatus";

      public final java.util.regex.Pattern NAME_PATTERN =
          java.util.regex.Pattern.compile("^applications/[^/]+$");

      /**
       * Create a request for the method "applications.getLicenseStatus".
       *
       * @param name Required. Application resource name, with the prefix "applications/".
       * Template: {@code applications/[^/]+}
       */
      public GetLicenseStatus(String name) {
        super(ByteBot.this, "GET", REST_PATH, null, GetLicenseStatusResponse.class);
        // A null name throws NullPointerException here, before any request is built.
        this.name = com.google.api.client.util.Preconditions.checkNotNull(name, "Required parameter name must be specified.");
        // The pattern check runs unless it is suppressed on the builder. A name with an extra
        // segment, such as "applications/a/b", throws IllegalArgumentException.
        if (!getSuppressPatternChecks()) {
          com.google.api.client.util.Preconditions.checkArgument(NAME_PATTERN.matcher(name).matches(),
              "Parameter name must conform to the pattern " +
              "^applications/[^/]+$");
        }
      }

      @Override
      public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
        return super.executeUsingHead();
      }

      @Override
      public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
        return super.buildHttpRequestUsingHead();
      }

      @com.google.api.client.util.Key
      private String userToken;

      /**
       * Required. Application resource name, with the prefix "applications/".
       */
      @com.google.api.client.util.Key
      private String name;

      @Override
      public GetLicenseStatus set(String parameterName, Object value) {
        return (GetLicenseStatus) super.set(parameterName, value);
      }
    }

  }

  /**
   * Builder for {@link ByteBot}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * An unset variable counts as "auto". Under "auto", a null or non-mTLS transport gets the
     * regular root URL, and so does any value other than "always" or "auto".
     */
    public static String chooseEndpoint(com.google.api.client.http.HttpTransport transport) {
      // If the GOOGLE_API_USE_MTLS_ENDPOINT environment variable value is "always", use mTLS endpoint.
      // If the env variable is "auto", use mTLS endpoint if and only if the transport is mTLS.
      // Use the regular endpoint for all other cases.
      String useMtlsEndpoint = System.getenv("GOOGLE_API_USE_MTLS_ENDPOINT");
      useMtlsEndpoint = useMtlsEndpoint == null ? "auto" : useMtlsEndpoint;
      if ("always".equals(useMtlsEndpoint) || ("auto".equals(useMtlsEndpoint) && transport != null && transport.isMtls())) {
        return DEFAULT_MTLS_ROOT_URL;
      }
      return DEFAULT_ROOT_URL;
    }

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      super(
          transport,
          jsonFactory,
          Builder.chooseEndpoint(transport),
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
      // Batch calls use the "batch" path under the chosen root URL.
      setBatchPath(DEFAULT_BATCH_PATH);
    }

    /** Builds a new instance of {@link ByteBot}. */
    @Override
    public ByteBot build() {
      return new ByteBot(this);
    }

    /**
     * Each setter override narrows the return type to Builder, so chained calls can still end in
     * build() returning ByteBot.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setBatchPath(String batchPath) {
      return (Builder) super.setBatchPath(batchPath);
    }

    @Override
    public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link ByteBotRequestInitializer}.
     */
    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
