/*
 * Subclass of FileNode that adds no members and behaves exactly like it.
 */
package app.cache.tree;

public class LegacyFileNode extends FileNode
{
}
