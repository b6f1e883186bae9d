package sb

/**
 * The two Danish school video portals a project can be uploaded to after signing in.
 */
enum class DkTubeType {
    SKOLE_TUBE,
    BORNE_TUBE
}
