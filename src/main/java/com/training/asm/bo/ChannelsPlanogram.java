/*
 * Wraps a list of Channel objects and exposes it only through a getter.
 */
package com.training.asm.bo;

import com.training.asm.bo.score.Channel;

import java.util.ArrayList;

public class ChannelsPlanogram {

    private ArrayList<Channel> channelList;

    public ArrayList<Channel> getChannelList() {
        return channelList;
    }
}
