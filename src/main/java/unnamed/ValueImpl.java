/*
 * Listener that, on each event, wraps the IRemoteDataService into a source via ProviderHolder and
 * hands it to that holder's factory consumer.
 */
package unnamed;

public final class ValueImpl extends CustomTemplateAdLoadedListenerStub {
	public final ProviderHolder owner;

	public ValueImpl(ProviderHolder holder, ProviderHolderAccessor accessor) {
		super();
		this.owner = holder;
	}

	@Override
	public final void onEvent(IRemoteDataService event) {
		ProviderHolder.getFactory(this.owner).accept(ProviderHolder.createSource(this.owner, event));
	}
}
