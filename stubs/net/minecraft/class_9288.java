// Stand-in for Minecraft's ContainerComponent (class_9288), the CONTAINER component: an immutable list of stacks.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public final class class_9288 {
    public static final class_9288 field_49334 = new class_9288(List.of());

    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    /**
     * Keeps trailing empty stacks; Minecraft drops them, so lists differing only there are equal
     * in Minecraft but not here.
     */
    public static class_9288 method_57493(List<class_1799> stacks) {
        return new class_9288(stacks.stream().map(class_1799::method_7972).toList());
    }

    public Stream<class_1799> method_57489() {
        return stacks.stream().map(class_1799::method_7972);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof class_9288 container) || container.stacks.size() != stacks.size()) {
            return false;
        }
        for (int i = 0; i < stacks.size(); i++) {
            if (!class_1799.method_7973(stacks.get(i), container.stacks.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return stacks.size();
    }

    @Override
    public String toString() {
        return stacks.toString();
    }
}
