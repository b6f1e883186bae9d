/*
 * Netty ChannelFactory whose newChannel returns null on every call.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;

public final class NettyChannelFactoryStub implements ChannelFactory {
    @Override
    public Channel newChannel() {
        return null;
    }
}
