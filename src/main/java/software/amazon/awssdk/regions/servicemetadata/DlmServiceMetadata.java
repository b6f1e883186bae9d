/*
 * Holds fixed endpoint data for the dlm service in static fields and answers the ServiceMetadata
 * queries from them. The region list a and the partition list b are returned as they are. The
 * methods d and f each pass the incoming key, together with a pair of the static maps, to
 * ServiceMetadataUtils helpers. Every table is built once when the class loads and is wrapped with
 * Collections.unmodifiableList or built through ImmutableMap. Instances therefore carry no state
 * of their own, and all of them read the same data.
 */
package software.amazon.awssdk.regions.servicemetadata;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.regions.EndpointTag;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.regions.ServiceEndpointKey;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.regions.internal.DefaultServicePartitionMetadata;
import software.amazon.awssdk.regions.internal.util.ServiceMetadataUtils;
import software.amazon.awssdk.utils.ImmutableMap;

/**
 * {@link ServiceMetadata} with the regions, partitions and endpoints of the dlm service.
 */
public final class DlmServiceMetadata implements ServiceMetadata {
    // @formatter:off
    // Regions the service is listed in.
    public static final List a = Collections.unmodifiableList(Arrays.asList(
            Region.d("af-south-1"),
            Region.d("ap-east-1"),
            Region.d("ap-east-2"),
            Region.d("ap-northeast-1"),
            Region.d("ap-northeast-2"),
            Region.d("ap-northeast-3"),
            Region.d("ap-south-1"),
            Region.d("ap-south-2"),
            Region.d("ap-southeast-1"),
            Region.d("ap-southeast-2"),
            Region.d("ap-southeast-3"),
            Region.d("ap-southeast-4"),
            Region.d("ap-southeast-5"),
            Region.d("ap-southeast-6"),
            Region.d("ap-southeast-7"),
            Region.d("ca-central-1"),
            Region.d("ca-west-1"),
            Region.d("eu-central-1"),
            Region.d("eu-central-2"),
            Region.d("eu-north-1"),
            Region.d("eu-south-1"),
            Region.d("eu-south-2"),
            Region.d("eu-west-1"),
            Region.d("eu-west-2"),
            Region.d("eu-west-3"),
            Region.d("il-central-1"),
            Region.d("me-central-1"),
            Region.d("me-south-1"),
            Region.d("mx-central-1"),
            Region.d("sa-east-1"),
            Region.d("us-east-1"),
            Region.d("us-east-2"),
            Region.d("us-west-1"),
            Region.d("us-west-2"),
            Region.d("cn-north-1"),
            Region.d("cn-northwest-1"),
            Region.d("us-gov-east-1"),
            Region.d("us-gov-east-1-fips"),
            Region.d("us-gov-west-1"),
            Region.d("us-gov-west-1-fips"),
            Region.d("us-iso-east-1"),
            Region.d("us-iso-west-1"),
            Region.d("us-isob-east-1"),
            Region.d("us-isob-west-1"),
            Region.d("eu-isoe-west-1"),
            Region.d("us-isof-east-1"),
            Region.d("us-isof-south-1"),
            Region.d("eusc-de-east-1")
                ));
    // Partitions the service is listed in.
    public static final List b = Collections.unmodifiableList(Arrays.asList(new DefaultServicePartitionMetadata("aws",
            null),
                               new DefaultServicePartitionMetadata("aws-cn",
            null),
                               new DefaultServicePartitionMetadata("aws-us-gov",
            null),
                               new DefaultServicePartitionMetadata("aws-iso",
            null),
                               new DefaultServicePartitionMetadata("aws-iso-b",
            null),
                               new DefaultServicePartitionMetadata("aws-iso-e",
            null),
                               new DefaultServicePartitionMetadata("aws-iso-f",
            null),
                               new DefaultServicePartitionMetadata("aws-eusc",
            null)));
    // FIPS pseudo-regions mapped to the region they stand for.
    public static final Map c = ImmutableMap.c().c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1-fips")).build(), "us-gov-east-1").c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1-fips")).build(), "us-gov-west-1").b();
    /**
     * Paired with c in the ServiceMetadataUtils.e call inside f. Its builder chain adds no entries
     * before b(), whereas c adds two, so c alone carries the -fips region names for that call.
     */
    public static final Map d = ImmutableMap.c().b();
    /**
     * The first of the two maps passed with the key to ServiceMetadataUtils.a in d. It is built
     * with no entries added.
     */
    public static final Map e = ImmutableMap.c().b();
    /**
     * The second map for ServiceMetadataUtils.a in d, after e. As with e, nothing is put into the
     * builder before its b() call.
     */
    public static final Map f = ImmutableMap.c().b();
    // Hostnames by endpoint key.
    public static final Map g = ImmutableMap.c()
            .a(true)
            .c(ServiceEndpointKey.a().K0(Region.d("af-south-1")).O(EndpointTag.a("dualstack")).build(), "dlm.af-south-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-east-1")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-east-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-northeast-1")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-northeast-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-northeast-2")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-northeast-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-northeast-3")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-northeast-3.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-south-1")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-south-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-south-2")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-south-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-southeast-1")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-southeast-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-southeast-2")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-southeast-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-southeast-3")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-southeast-3.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-southeast-4")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-southeast-4.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-southeast-5")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-southeast-5.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ap-southeast-7")).O(EndpointTag.a("dualstack")).build(), "dlm.ap-southeast-7.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ca-central-1")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.ca-central-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ca-central-1")).O(EndpointTag.a("dualstack")).build(), "dlm.ca-central-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ca-west-1")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.ca-west-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("ca-west-1")).O(EndpointTag.a("dualstack")).build(), "dlm.ca-west-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-central-1")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-central-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-central-2")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-central-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-north-1")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-north-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-south-1")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-south-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-south-2")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-south-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-west-1")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-west-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-west-2")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-west-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("eu-west-3")).O(EndpointTag.a("dualstack")).build(), "dlm.eu-west-3.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("il-central-1")).O(EndpointTag.a("dualstack")).build(), "dlm.il-central-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("me-central-1")).O(EndpointTag.a("dualstack")).build(), "dlm.me-central-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("me-south-1")).O(EndpointTag.a("dualstack")).build(), "dlm.me-south-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("mx-central-1")).O(EndpointTag.a("dualstack")).build(), "dlm.mx-central-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("sa-east-1")).O(EndpointTag.a("dualstack")).build(), "dlm.sa-east-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-1")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.us-east-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-1")).O(EndpointTag.a("dualstack")).build(), "dlm.us-east-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-2")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.us-east-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-2")).O(EndpointTag.a("dualstack")).build(), "dlm.us-east-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-1")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.us-west-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-1")).O(EndpointTag.a("dualstack")).build(), "dlm.us-west-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-2")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.us-west-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-2")).O(EndpointTag.a("dualstack")).build(), "dlm.us-west-2.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("cn-north-1")).O(EndpointTag.a("dualstack")).build(), "dlm.cn-north-1.api.amazonwebservices.com.cn")
            .c(ServiceEndpointKey.a().K0(Region.d("cn-northwest-1")).O(EndpointTag.a("dualstack")).build(), "dlm.cn-northwest-1.api.amazonwebservices.com.cn")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.us-gov-east-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1")).O(EndpointTag.a("fips")).build(), "dlm.us-gov-east-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1")).O(EndpointTag.a("dualstack")).build(), "dlm.us-gov-east-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1-fips")).build(), "dlm.us-gov-east-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1")).O(EndpointTag.a("dualstack"), EndpointTag.a("fips")).build(), "dlm-fips.us-gov-west-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1")).O(EndpointTag.a("fips")).build(), "dlm.us-gov-west-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1")).O(EndpointTag.a("dualstack")).build(), "dlm.us-gov-west-1.api.aws")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1-fips")).build(), "dlm.us-gov-west-1.amazonaws.com")
            .b();
    /**
     * Goes with g into ServiceMetadataUtils.c in d. No entries are added here, while the dms
     * metadata class fills this same slot with hostname templates keyed by partition and fips tag.
     * In this class, therefore, g is the only one of the pair that names any dlm hosts.
     */
    public static final Map h = ImmutableMap.c().b();
    // @formatter:on

    @Override
    public List b() {
        // Returns the shared static list itself, not a new one. Collections.unmodifiableList makes
        // mutating calls such as add throw UnsupportedOperationException, so callers can read it
        // but not change it. It holds 48 regions in declaration order: the commercial regions
        // first, then cn, us-gov, the iso regions and eusc-de-east-1 last. The two us-gov -fips
        // names in it are also untagged keys in c and g.
        return a;
    }

    /**
     * Builds the endpoint URI by nesting three helper calls. Into ServiceMetadataUtils.b go four
     * arguments: the result of ServiceMetadataUtils.c over g and h, the literal "dlm", the value
     * reached through key.b().a(), and the result of ServiceMetadataUtils.a over e and f.
     */
    @Override
    public URI d(ServiceEndpointKey key) {
        // The literal "dlm" matches the first label of each hostname in g, which is written
        // "dlm-fips" only on keys tagged both dualstack and fips. For example, us-east-1 with
        // dualstack and fips maps to "dlm-fips.us-east-1.api.aws", and with dualstack alone to
        // "dlm.us-east-1.api.aws". The cn regions use the api.amazonwebservices.com.cn suffix.
        // us-gov-west-1 tagged fips alone maps to "dlm.us-gov-west-1.amazonaws.com", the same host
        // as the untagged key on us-gov-west-1-fips.
        return ServiceMetadataUtils.b(ServiceMetadataUtils.c(key, g, h), "dlm", key.b().a(), ServiceMetadataUtils.a(key, e, f));
    }

    /**
     * Gives the partition list, which is held apart from the region list a and returned by a
     * separate method.
     */
    @Override
    public List e() {
        // Returns the eight partition entries in b, from "aws" through "aws-eusc", as the same
        // unmodifiable list on every call. Each entry was built with only its partition id and
        // null as the second constructor argument.
        return b;
    }

    /**
     * Resolves the region that a key stands for, using only c and d.
     */
    @Override
    public Region f(ServiceEndpointKey key) {
        // Passes the key with c and then d to ServiceMetadataUtils.e, and returns the Region it
        // gives back. The only keys in c are untagged keys on us-gov-east-1-fips and
        // us-gov-west-1-fips. Their values drop the suffix, so us-gov-east-1-fips is paired with
        // "us-gov-east-1". A key on any other region, such as us-east-1, has no entry in c, and d
        // holds none.
        return ServiceMetadataUtils.e(key, c, d);
    }
}
