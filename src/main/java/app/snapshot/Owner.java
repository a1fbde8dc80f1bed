package app.snapshot;

/**
 * The owner of a snapshot: its kind (2 = verified) and state (2 = in the air), read by
 * EnumHelpers.getStatusFromOwner.
 */
public class Owner {
    public int kind;
    public int state;
}
