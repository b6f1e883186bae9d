package i5;


/**
 * The role of this device in a collaboration session: the Master leads, a Readonly viewer only watches.
 */
public enum Role {
    Master, Readonly
}
