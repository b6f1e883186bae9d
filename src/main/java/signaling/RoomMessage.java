package signaling;

/**
 * One entry of the "messages" list that a room join returns; Gson fills it, and nothing reads its
 * fields yet.
 */
public class RoomMessage {
}
