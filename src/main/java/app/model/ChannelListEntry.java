package app.model;

/**
 * One row of the server's channel list (LIST): the name without "#", lowercased, its user count
 * and its topic.
 */
public final class ChannelListEntry {
    public final String name;
    public final int userCount;
    public final String topic;

    /**
     * Values are stored as passed. The constructor neither strips "#" nor lowercases, so callers
     * must pass name already in that form.
     */
    public ChannelListEntry(String name, int userCount, String topic) {
        this.name = name;
        this.userCount = userCount;
        this.topic = topic;
    }
}
