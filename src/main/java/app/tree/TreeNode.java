package app.tree;

import java.util.List;

import model.NodeType;

/**
 * It specifies the simple tree structure.
 */
public interface TreeNode {

    /**
     * It retrieves children.
     *
     * @return children list.
     */
    List getChildren();

    /**
     * The interface fixes no range or starting value for the depth; each implementation decides
     * it.
     */
    int getDepth();

    /**
     * It retrieves parent reference (if any).
     *
     * @return parent reference.
     */
    TreeNode getParent();

    /**
     * It retrieves type attribute.
     *
     * @return type.
     */
    NodeType getType();

    int getCount();
}
