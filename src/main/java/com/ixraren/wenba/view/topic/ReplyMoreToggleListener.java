/*
 * Forwards a MoreView expand or collapse request to its ReplyHolder as setExpanded for that
 * holder's index.
 */
package com.ixraren.wenba.view.topic;

class ReplyMoreToggleListener implements MoreView.ExpandListener {
    final TopicListAdapter.ReplyHolder owner;

    ReplyMoreToggleListener(TopicListAdapter.ReplyHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onExpandChanged(boolean expand) {
        owner.setExpanded(owner.index, expand);
    }
}
