// Stand-in for Wynntils' raid-ended event: the completed case and the raid data the mod reads.
package com.wynntils.models.raid.event;

import java.util.List;

import net.neoforged.bus.api.Event;

public abstract class RaidEndedEvent extends Event {

    private final Raid raid;

    protected RaidEndedEvent(Raid raid) {
        this.raid = raid;
    }

    public Raid getRaid() {
        return raid;
    }

    public static class Completed extends RaidEndedEvent {

        public Completed(Raid raid) {
            super(raid);
        }
    }

    /** A finished raid; its rooms are numbered from 1. */
    public record Raid(Kind getRaidKind, List<Room> rooms) {

        public Room getRoomByNumber(int number) {
            return rooms.get(number - 1);
        }
    }

    public record Kind(String getRaidName, int getChallengeCount) {
    }

    /** Damage dealt in the room and the time spent there in ms. */
    public record Room(long getRoomDamage, long getRoomTotalTime) {
    }
}
