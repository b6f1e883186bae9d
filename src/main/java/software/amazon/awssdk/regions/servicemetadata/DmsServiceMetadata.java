/*
 * Holds fixed endpoint data for the dms service and answers the ServiceMetadata queries from it,
 * in the same shape as the dlm metadata class. The lists a and b are returned directly. The method
 * d combines the hostname map g, the template map h and the maps e and f through
 * ServiceMetadataUtils, and f works a key through c and d. Unlike the dlm class, g here lists only
 * fips-tagged keys and untagged -fips pseudo-region keys, with no dualstack entries, and h holds
 * hostname templates for three partitions.
 */
package software.amazon.awssdk.regions.servicemetadata;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.regions.EndpointTag;
import software.amazon.awssdk.regions.PartitionEndpointKey;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.regions.ServiceEndpointKey;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.regions.internal.DefaultServicePartitionMetadata;
import software.amazon.awssdk.regions.internal.util.ServiceMetadataUtils;
import software.amazon.awssdk.utils.ImmutableMap;
import software.amazon.awssdk.utils.Pair;

/**
 * {@link ServiceMetadata} with the regions, partitions and endpoints of the dms service.
 */
public final class DmsServiceMetadata implements ServiceMetadata {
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
            Region.d("us-east-1-fips"),
            Region.d("us-east-2"),
            Region.d("us-east-2-fips"),
            Region.d("us-west-1"),
            Region.d("us-west-1-fips"),
            Region.d("us-west-2"),
            Region.d("us-west-2-fips"),
            Region.d("cn-north-1"),
            Region.d("cn-northwest-1"),
            Region.d("us-gov-east-1"),
            Region.d("us-gov-east-1-fips"),
            Region.d("us-gov-west-1"),
            Region.d("us-gov-west-1-fips"),
            Region.d("us-iso-east-1"),
            Region.d("us-iso-east-1-fips"),
            Region.d("us-iso-west-1"),
            Region.d("us-iso-west-1-fips"),
            Region.d("us-isob-east-1"),
            Region.d("us-isob-east-1-fips"),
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
    public static final Map c = ImmutableMap.c().c(ServiceEndpointKey.a().K0(Region.d("us-east-1-fips")).build(), "us-east-1").c(ServiceEndpointKey.a().K0(Region.d("us-east-2-fips")).build(), "us-east-2").c(ServiceEndpointKey.a().K0(Region.d("us-west-1-fips")).build(), "us-west-1").c(ServiceEndpointKey.a().K0(Region.d("us-west-2-fips")).build(), "us-west-2").c(ServiceEndpointKey.a().K0(Region.d("us-iso-east-1-fips")).build(), "us-iso-east-1").c(ServiceEndpointKey.a().K0(Region.d("us-iso-west-1-fips")).build(), "us-iso-west-1").c(ServiceEndpointKey.a().K0(Region.d("us-isob-east-1-fips")).build(), "us-isob-east-1").c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1-fips")).build(), "us-gov-east-1").c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1-fips")).build(), "us-gov-west-1").b();
    /**
     * The second map handed to ServiceMetadataUtils.e in f, after c. It is built with no entries,
     * so of the two, only c lists the nine -fips names.
     */
    public static final Map d = ImmutableMap.c().b();
    /**
     * The first of the pair passed to ServiceMetadataUtils.a in d. No entries are added.
     */
    public static final Map e = ImmutableMap.c().b();
    /**
     * The second of that pair, built the same way as e with nothing put in before b().
     */
    public static final Map f = ImmutableMap.c().b();
    // Hostnames by endpoint key.
    public static final Map g = ImmutableMap.c()
            .a(true)
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-1")).O(EndpointTag.a("fips")).build(), "dms-fips.us-east-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-1-fips")).build(), "dms-fips.us-east-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-2")).O(EndpointTag.a("fips")).build(), "dms-fips.us-east-2.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-east-2-fips")).build(), "dms-fips.us-east-2.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-1")).O(EndpointTag.a("fips")).build(), "dms-fips.us-west-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-1-fips")).build(), "dms-fips.us-west-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-2")).O(EndpointTag.a("fips")).build(), "dms-fips.us-west-2.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-west-2-fips")).build(), "dms-fips.us-west-2.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-iso-east-1")).O(EndpointTag.a("fips")).build(), "dms.us-iso-east-1.c2s.ic.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-iso-east-1-fips")).build(), "dms.us-iso-east-1.c2s.ic.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-iso-west-1")).O(EndpointTag.a("fips")).build(), "dms.us-iso-west-1.c2s.ic.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-iso-west-1-fips")).build(), "dms.us-iso-west-1.c2s.ic.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-isob-east-1")).O(EndpointTag.a("fips")).build(), "dms.us-isob-east-1.sc2s.sgov.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-isob-east-1-fips")).build(), "dms.us-isob-east-1.sc2s.sgov.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-isof-east-1")).O(EndpointTag.a("fips")).build(), "dms.us-isof-east-1.csp.hci.ic.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-isof-south-1")).O(EndpointTag.a("fips")).build(), "dms.us-isof-south-1.csp.hci.ic.gov")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1")).O(EndpointTag.a("fips")).build(), "dms.us-gov-east-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-east-1-fips")).build(), "dms.us-gov-east-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1")).O(EndpointTag.a("fips")).build(), "dms.us-gov-west-1.amazonaws.com")
            .c(ServiceEndpointKey.a().K0(Region.d("us-gov-west-1-fips")).build(), "dms.us-gov-west-1.amazonaws.com")
            .b();
    // Hostname templates by partition and endpoint tags.
    public static final Map h = ImmutableMap.c()
            .c(Pair.b("aws-iso", PartitionEndpointKey.a().O(EndpointTag.a("fips")).build()), "dms.{region}.{dnsSuffix}")
            .c(Pair.b("aws-iso-b", PartitionEndpointKey.a().O(EndpointTag.a("fips")).build()), "dms.{region}.{dnsSuffix}")
            .c(Pair.b("aws-us-gov", PartitionEndpointKey.a().O(EndpointTag.a("fips")).build()), "dms.{region}.{dnsSuffix}")
            .b();
    // @formatter:on

    @Override
    public List b() {
        // Returns the shared unmodifiable list of 55 regions. Each of the nine -fips names in it
        // is also an untagged key in both c and g. us-isob-west-1, us-isof-east-1 and
        // us-isof-south-1 appear here without a -fips companion.
        return a;
    }

    /**
     * Builds the endpoint URI from the hostname tables, with the argument order matching the dlm
     * class.
     */
    @Override
    public URI d(ServiceEndpointKey key) {
        // Commercial fips keys map to "dms-fips" hosts, so us-east-1 tagged fips gives
        // "dms-fips.us-east-1.amazonaws.com". The iso, isob, isof and us-gov entries keep the
        // plain "dms." label, as in "dms.us-iso-east-1.c2s.ic.gov". The h templates for aws-iso,
        // aws-iso-b and aws-us-gov with a fips tag use "dms.{region}.{dnsSuffix}", the same plain
        // label. h has no template for aws-iso-f, although g lists fips hosts for both isof
        // regions.
        return ServiceMetadataUtils.b(
            ServiceMetadataUtils.c(key, g, h), "dms",
            key.b().a(),
            ServiceMetadataUtils.a(key, e, f));
    }

    /**
     * Gives the partition list, kept apart from the region list a.
     */
    @Override
    public List e() {
        // Returns the same eight partitions as the dlm class, each built with null as the second
        // argument.
        return b;
    }

    /**
     * Resolves the region behind a key from c and d.
     */
    @Override
    public Region f(ServiceEndpointKey key) {
        // c pairs each untagged -fips key with its region name minus the suffix. For example,
        // us-iso-east-1-fips is paired with "us-iso-east-1". Keys on regions without a -fips form,
        // such as us-isof-east-1, have no entry in c.
        return ServiceMetadataUtils.e(key, c, d);
    }
}
