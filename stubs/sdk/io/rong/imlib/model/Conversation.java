// Stand-in for the RongCloud IMLib SDK (no registry here serves it): the conversation types; the
// lower-case name is the type's segment in the rong:// conversation Uri.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
