// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.event;

/** Base of every event; a handler may cancel it, and the server then leaves out its effect. */
public abstract class Event {
	private boolean cancelled;

	/**
	 * Every event here can be cancelled; in Bukkit only Cancellable events can.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
