// Stand-in for Fabric API's PacketSender: handed to JOIN listeners; nothing of it is called.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
