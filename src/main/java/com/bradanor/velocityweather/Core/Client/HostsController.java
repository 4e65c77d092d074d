/*
 * Hands out hosts from a list, rotating through it on each get call so that successive calls
 * spread over all hosts. The list is a CopyOnWriteArrayList that set refills, and hostIndex is
 * shared state advanced inside the synchronized get.
 */
package com.bradanor.velocityweather.Core.Client;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostsController implements IHostsController {
    public List<String> mHosts = new CopyOnWriteArrayList<>();
    public int hostIndex = 0;

    public HostsController(List<String> hosts) {
        Preconditions.checkNotNullOrEmpty(hosts, "hosts cannot be null or empty");
        mHosts.addAll(hosts);
    }

    @Override
    public synchronized String get()
    {
        if (mHosts.size() == 1) {
            return mHosts.get(0);
        }
        // The index moves before the read, so with hosts [A, B, C] and a fresh index of 0 the
        // calls return B, C, A, B and so on.
        hostIndex++;
        if (hostIndex >= mHosts.size())
            hostIndex = 0;

        return mHosts.get(hostIndex);
    }

    @Override
    public void set(List<String> hosts) {
        Preconditions.checkNotNullOrEmpty(hosts, "hosts cannot be null or empty");

        mHosts.clear();
        mHosts.addAll(hosts);
    }
}
