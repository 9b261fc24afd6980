/*
 * Gives each player UUID a shuffled queue of non-empty disc slots and hands out one slot per call.
 * The queue is rebuilt only when it is missing or empty, so slots change only after a full pass or
 * after clear.
 */
package com.example.portableaudioplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_5819;

public class ShuffleStorage {
    private static final Map<UUID, Queue<Integer>> SHUFFLE_QUEUES = new HashMap<>();

    /**
     * Slot 0 is skipped and slots 1 to SIZE - 1 are scanned. It returns -1 when all of them are
     * empty, and in that case no queue is stored.
     */
    public static int getNextSlot(UUID playerId, List<class_1799> stacks, class_5819 random) {
        Queue<Integer> queue = SHUFFLE_QUEUES.get(playerId);

        if (queue == null || queue.isEmpty()) {
            List<Integer> slots = new ArrayList<>();
            for (int i = 1; i < DiscStorage.SIZE; i++) {
                if (!stacks.get(i).method_7960()) {
                    slots.add(i);
                }
            }

            if (slots.isEmpty()) {
                return -1;
            }

            // The queue keeps its order even if the stacks change; a slot emptied later may still
            // be returned.
            shuffleSlots(slots, random);
            queue = new LinkedList<>(slots);
            SHUFFLE_QUEUES.put(playerId, queue);
        }

        return queue.poll();
    }

    /**
     * From the last position down to 1, each position i is swapped with j from method_43048(i +
     * 1). For example [1, 3, 4] takes two swaps, at i = 2 and at i = 1.
     */
    private static void shuffleSlots(List<Integer> slots, class_5819 random) {
        for (int i = slots.size() - 1; i > 0; i--) {
            int j = random.method_43048(i + 1);
            Integer temp = slots.get(i);
            slots.set(i, slots.get(j));
            slots.set(j, temp);
        }
    }

    public static void clear(UUID playerId) {
        SHUFFLE_QUEUES.remove(playerId);
    }
}
